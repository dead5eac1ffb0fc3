// Stand-in for SecVerify's VerifyResult (not served): the operator and the tokens of a verified number.
package com.mob.secverify.datatype;

public class VerifyResult {
  private final String operator, opToken, token;

  public VerifyResult(String operator, String opToken, String token) {
    this.operator = operator;
    this.opToken = opToken;
    this.token = token;
  }

  public String getOperator() { return operator; }
  public String getOpToken() { return opToken; }
  public String getToken() { return token; }
}
