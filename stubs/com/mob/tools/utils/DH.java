// Stand-in for com.mob.tools.utils.DH (Mob SDK device helper, not served): each requested fact is read from the
// device (system property, /proc files, PackageManager) and handed to the responder when request is called.
package com.mob.tools.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DH {
    public static DHRequester requester(Context context) {
        return new DHRequester(context);
    }

    public interface DHResponder {
        void onResponse(DHResponse response);
    }

    public static class DHResponse {
        private String qemuKernel;
        private ArrayList<ArrayList<String>> ttyDrivers;
        private HashMap<String, Object> cpuInfo;
        private boolean packageInstalled;

        public String getQemuKernel() {
            return qemuKernel;
        }

        public ArrayList<ArrayList<String>> getTTYDriversInfo() {
            return ttyDrivers;
        }

        public HashMap<String, Object> getCPUInfo() {
            return cpuInfo;
        }

        public boolean isPackageInstalled() {
            return packageInstalled;
        }
    }

    public static class DHRequester {
        private final Context context;
        private final DHResponse response = new DHResponse();

        DHRequester(Context context) {
            this.context = context;
        }

        public DHRequester getQemuKernel() {
            try {
                response.qemuKernel = (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class).invoke(null, "ro.kernel.qemu");
            } catch (Throwable ignored) {
            }
            return this;
        }

        public DHRequester getTTYDriversInfo() {
            response.ttyDrivers = new ArrayList<>();
            for (String line : lines("/proc/tty/drivers")) {
                response.ttyDrivers.add(new ArrayList<>(Arrays.asList(line.trim().split("\\s+"))));
            }
            return this;
        }

        /** key/value lines of /proc/cpuinfo; the live clock reading (MHz) is not a fact about the CPU. */
        public DHRequester getCPUInfo() {
            response.cpuInfo = new HashMap<>();
            for (String line : lines("/proc/cpuinfo")) {
                int i = line.indexOf(':');
                if (i > 0 && !line.contains("MHz")) {
                    response.cpuInfo.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
            return this;
        }

        public DHRequester isPackageInstalled(String pkg) {
            try {
                response.packageInstalled = context.getPackageManager().getPackageInfo(pkg, 0) != null;
            } catch (Throwable t) {
                response.packageInstalled = false;
            }
            return this;
        }

        public void request(DHResponder responder) {
            responder.onResponse(response);
        }

        private static ArrayList<String> lines(String path) {
            ArrayList<String> list = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new FileReader(path))) {
                for (String l; (l = r.readLine()) != null; ) {
                    list.add(l);
                }
            } catch (Throwable ignored) {
            }
            return list;
        }
    }
}
