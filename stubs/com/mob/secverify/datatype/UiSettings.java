// Stand-in for SecVerify's UiSettings (not served): how the login page is drawn, by setting name (setter without "set").
package com.mob.secverify.datatype;

import java.util.HashMap;

public class UiSettings {
  private final HashMap<String, Object> values;

  private UiSettings(HashMap<String, Object> values) { this.values = values; }

  public Object get(String name) { return values.get(name); }

  public static class Builder {
    private final HashMap<String, Object> values = new HashMap<>();

    public Builder setNavTransparent(boolean v) { return put("NavTransparent", v); }
    public Builder setNavCloseImgHidden(boolean v) { return put("NavCloseImgHidden", v); }
    public Builder setLogoImgId(int v) { return put("LogoImgId", v); }
    public Builder setNumberColorId(int v) { return put("NumberColorId", v); }
    public Builder setNumberSizeId(int v) { return put("NumberSizeId", v); }
    public Builder setNumberBold(boolean v) { return put("NumberBold", v); }
    public Builder setSwitchAccColorId(int v) { return put("SwitchAccColorId", v); }
    public Builder setSwitchAccTextSize(int v) { return put("SwitchAccTextSize", v); }
    public Builder setSwitchAccHidden(boolean v) { return put("SwitchAccHidden", v); }
    public Builder setSwitchAccTextBold(boolean v) { return put("SwitchAccTextBold", v); }
    public Builder setSwitchAccText(String v) { return put("SwitchAccText", v); }
    public Builder setCheckboxDefaultState(boolean v) { return put("CheckboxDefaultState", v); }
    public Builder setCheckboxImgId(int v) { return put("CheckboxImgId", v); }
    public Builder setAgreementColorId(int v) { return put("AgreementColorId", v); }
    public Builder setCusAgreementNameId1(String v) { return put("CusAgreementNameId1", v); }
    public Builder setCusAgreementUrl1(String v) { return put("CusAgreementUrl1", v); }
    public Builder setCusAgreementColor1(int v) { return put("CusAgreementColor1", v); }
    public Builder setCusAgreementNameId2(String v) { return put("CusAgreementNameId2", v); }
    public Builder setCusAgreementUrl2(String v) { return put("CusAgreementUrl2", v); }
    public Builder setCusAgreementColor2(int v) { return put("CusAgreementColor2", v); }
    public Builder setLoginBtnImgId(int v) { return put("LoginBtnImgId", v); }
    public Builder setLoginBtnTextBold(boolean v) { return put("LoginBtnTextBold", v); }
    public Builder setLoginBtnTextId(String v) { return put("LoginBtnTextId", v); }

    private Builder put(String name, Object value) {
      values.put(name, value);
      return this;
    }

    public UiSettings build() { return new UiSettings(new HashMap<>(values)); }
  }
}
