/*
 * Gathers hardware checks and telephony values for the device and reports them only when their
 * combined digest changes. collectInfo starts collectHardwareInfo, whose responder builds a
 * fingerprint string in r[0] and a key-value map in r[1] and hands both to the callback. The
 * callback appends eight telephony integers to that string, hashes it with MD5 and compares the
 * result with the digest stored under SpHelper.KEY_SIM. On a change it stores the new digest,
 * merges the hardware map with the telephony values and passes them to report under the tag
 * SIMUMT.
 */
package com.mob.commons.device;

import com.mob.MobSDK;
import com.mob.commons.SpHelper;
import com.mob.commons.StringResources;
import com.mob.tools.MobLog;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.ResultCallback;
import com.mob.tools.utils.TelephonyInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DeviceInfoTask extends BaseTask {

	public DeviceInfoTask() {
		super(StringResources.get("002]egcb"), 0L, StringResources.get("002]egcb"), 0L);
	}

	@Override
	protected void collectInfo() {
		collectHardwareInfo(new ResultCallback<Object[]>() {
			@Override
			public void onResult(Object[] r) {
				StringBuilder sb = new StringBuilder();
				// A null or wrongly sized result leaves the hardware part out of the digest, but
				// the telephony values are still appended and hashed.
				if (r != null && r.length == 2) {
					sb.append(r[0]);
				}
				TelephonyInfo telephonyInfo = new TelephonyInfo();
				int simState = telephonyInfo.getSimState(MobSDK.getContext());
				sb.append(simState);
				int simMcc = telephonyInfo.getSimMcc(MobSDK.getContext());
				sb.append(simMcc);
				int simMnc = telephonyInfo.getSimMnc(MobSDK.getContext());
				sb.append(simMnc);
				int voiceMailNumberSource = telephonyInfo.getVoiceMailNumberSource(MobSDK.getContext());
				sb.append(voiceMailNumberSource);
				int simStateSource = telephonyInfo.getSimStateSource(MobSDK.getContext());
				sb.append(simStateSource);
				int preferredNetworkType = telephonyInfo.getPreferredNetworkType(MobSDK.getContext());
				sb.append(preferredNetworkType);
				int callState = telephonyInfo.getCallState(MobSDK.getContext());
				sb.append(callState);
				int multiSim = telephonyInfo.getMultiSim();
				sb.append(multiSim);
				// Values are joined with no separator, so the text is positional: a hardware
				// string "abc" followed by the ints 1, 2 and 3 gives "abc123...".
				String newDigest = sb.toString();
				newDigest = Data.MD5(newDigest);
				String oldDigest = SpHelper.getInstance().getValue(SpHelper.KEY_SIM, null);
				// 仅当信息摘要发生变化时才上报
				if (newDigest == null || !newDigest.equals(oldDigest)) {
					SpHelper.getInstance().putValue(SpHelper.KEY_SIM, newDigest);
					HashMap<String, Object> data = new HashMap<String, Object>();
					// The hardware map is copied in only for a two-element result whose second
					// element is a HashMap. The telephony entries are put afterwards, so on a key
					// clash they win.
					if (r != null && r.length == 2 && r[1] instanceof HashMap) {
						data.putAll((HashMap<String, Object>) r[1]);

					}
					data.put(StringResources.get("010b!ckehScVegXeNedTcd!cb"), simState);
					data.put(StringResources.get("007bFckehdcVcIcicb"), simMcc);
					data.put(StringResources.get("010bCckfhCfch7dedccice"), simMnc);
					data.put(StringResources.get("008b)ckek)fc=ccdcci"), voiceMailNumberSource);
					data.put(StringResources.get("008bPckfgddcidccf7i"), simStateSource);
					data.put("ckiemt", preferredNetworkType);
					data.put(StringResources.get("011b)ckfgdccecedcMdcii"), callState);
					data.put(StringResources.get("009bOckfgBi0cfch4dDdedc"), multiSim);
					report("SIMUMT", data);
				}
			}
		});
	}

	/**
	 * Requests three readings in one chain and, in the responder, adds local file and package
	 * checks to them. Each check sits in its own try block, so a thrown error is logged and the
	 * remaining checks still run.
	 */
	private void collectHardwareInfo(final ResultCallback<Object[]> callback) {
		DH.requester(MobSDK.getContext()).getQemuKernel().getTTYDriversInfo().getCPUInfo().request(new DH.DHResponder() {
			@Override
			public void onResponse(DH.DHResponse dr) {
				// r[0] gets the concatenated text used only for the digest, and r[1] gets the raw
				// readings as a map. collectInfo checks for exactly this two-element shape.
				Object[] r = new Object[2];
				StringBuilder sb = new StringBuilder();

				String srcQemuKernel = dr.getQemuKernel();
				sb.append(srcQemuKernel);

				boolean booQemuKernel;
				try {
					booQemuKernel = false;
					File check1 = new File(StringResources.get("037k)egcjeg2he^ceYkfRchedQkf.ched4b5cgceLcff)dcXbIcgcb;eLedcfddcgcdAeCcecfecegdc"));
					File check2 = new File(StringResources.get("015kCegcjeg'kFcd)e;cecfcgVhKci4cbe"));
					File check3 = new File(StringResources.get("022kSegcjegEhe(ce%kUedch<dk,cdDeNcecfghLiLcidcKi4eg"));

					// The || short-circuits, so later paths are not checked once one exists.
					booQemuKernel = check1.exists() || check2.exists() || check3.exists();
				} catch (Throwable t) {
					MobLog.getInstance().d(t);
					booQemuKernel = false;
				}
				sb.append(booQemuKernel);

				boolean booQemuPipe;
				try {
					booQemuPipe = false;
					File check1 = new File(StringResources.get("014k^cbNe0cc6k cdLeZcecfcg:i2ch_ie"));
					File check2 = new File(StringResources.get("017kFcb;e[cc1kVegdc b?ckHehk!cdFe5cecfcb"));

					booQemuPipe = check1.exists() || check2.exists();
				} catch (Throwable t) {
					MobLog.getInstance().d(t);
					booQemuPipe = false;
				}
				sb.append(booQemuPipe);

				// Set first from up to two file paths, the second tried only if the first is
				// absent, then from the package list. If an exception is thrown partway, the value
				// reached so far is kept.
				boolean booIsPackageInstalled = false;
				try {
					booIsPackageInstalled = false;
					String path1 = StringResources.get("021kHcbPchck,edDf_cfJe<egUhcbBckegecHi0cidcOi");
					File file = new File(path1);
					booIsPackageInstalled = file.exists();

					if (!booIsPackageInstalled) {
						path1 = StringResources.get("040k(ceTdhki6ci$e^edcf)dEcb,feOcb]ciiRegLkUedNf0cfOe>eg'hcb,ckegec,i4cidc^iOecdccichdd");
						file = new File(path1);
						booIsPackageInstalled = file.exists();
					}

					String[] packageNames = new String[]{
							StringResources.get("022bGdcceecedTf7cf<eXegZhcbDckegec;ciiMceGcBciJh"),
							StringResources.get("034bVdcceecedOfJcfOe9eg:hcb5ckegeceheg5h(fgdcceceNcdJcbfhcidc4beVegegdcci"),
							StringResources.get("019b<dcceecedWf7cf@eJeg8hcb+ckegecDgefi"),
							StringResources.get("019bGdcceeced-fGcf<e^egShcb>ckegecDg^dcce[e"),
							StringResources.get("018b@dcceecedQfGcfCe+eg9hcbDckegecegfkUi"),
							StringResources.get("024b*dcceecedMf^cfZe$eg5hcb3ckegeceg?ecOciGbgcii"),
							StringResources.get("030bUdcceeced6f9cfFe<egBhcb-ckegec$cbbefe0cidcceOehe<cicfch"),
							StringResources.get("024bXdcceecedCf*cf1eHegAhcbPckegecLciiDdech!dNcbVe'ci"),
							StringResources.get("022b:dcceeced3fIcf!e%egXhcb1ckegecUciiQce:c-ci%h"),
							StringResources.get("026b.dcceeced+f%cf?eZeg7hcb5ckegecHcii0egRehhLch!dQddeg"),
							StringResources.get("034b6dcceeced)f3cf!e egThcbWckegecehegFhHfgdccece9cd)cbfhcidcKbeLegegdcci"),
							StringResources.get("024bTdcceeced0f>cfXeGeg%hcb^ckegecedegMh0dedcNfPcbQeSci"),
							StringResources.get("020bDdcceeced=fPcfIe(egThcbUckegecegGehFcf)i"),
							StringResources.get("024bAdcceeced7f_cfKeKeg%hcbEckegecegRiNdcFhf]chdd_gh"),
							StringResources.get("020bTdcceec3cdIcbcidcfffiecccce'bOdcCdSdechdd")
					};

					// Because |= always evaluates its right side, at least one lookup is made even
					// when a file path already matched. The loop stops at the first true.
					for (String packageName : packageNames) {
						booIsPackageInstalled |= isPackageInstalled(packageName);
						if (booIsPackageInstalled) {
							break;

						}
					}
				} catch (Throwable t) {
					MobLog.getInstance().d(t);
				}
				sb.append(booIsPackageInstalled);

				// Nested lists are flattened into the text in order, skipping null or empty ones.
				// The map entry below keeps the list exactly as received, null included.
				ArrayList<ArrayList<String>> ttyDrivers = dr.getTTYDriversInfo();
				if (ttyDrivers != null && !ttyDrivers.isEmpty()) {
					for (ArrayList<String> driver : ttyDrivers) {
						if (driver != null && !driver.isEmpty()) {
							for (String tty : driver) {
								sb.append(tty);
							}
						}
					}
				}

				HashMap<String, Object> srcCPUInfo = dr.getCPUInfo();
				sb.append(HashonHelper.fromHashMap(srcCPUInfo));

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put(StringResources.get("010EcdSe)cecfgj=eYciHdef"), srcQemuKernel);
				map.put(StringResources.get("013-cd6e cecfekch?feBfddbcheg1h"), booQemuKernel);
				map.put(StringResources.get("012>cdNeScecfej)e:ccfddbchegCh"), booQemuPipe);
				map.put(StringResources.get("019;ed1f$cfIe*di'hcb1ckegekch+fe6fddbchegKh"), booIsPackageInstalled);
				map.put(StringResources.get("010hh@cjejcichcc*e=cieg"), ttyDrivers);
				map.put(StringResources.get("007biUcfdh2dIdedc"), srcCPUInfo);
				r[0] = sb.toString();
				r[1] = map;
				callback.onResult(r);
			}
		});
	}

	private boolean isPackageInstalled(String packageName) {
		// The result is held in a one-element array because the anonymous responder can capture
		// only effectively final locals yet must write the value returned here.
		final boolean[] res = new boolean[1];

		DH.requester(MobSDK.getContext()).isPackageInstalled(packageName).request(new DH.DHResponder() {
			@Override
			public void onResponse(DH.DHResponse dr) {
				res[0] = dr.isPackageInstalled();
			}
		});

		return res[0];
	}
}
