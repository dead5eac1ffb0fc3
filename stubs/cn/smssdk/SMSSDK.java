// Stand-in for SMSSDK (cn.smssdk.SMSSDK), not served. No SMS gateway behind it: it issues a random code for the
// number, logs (tag SMSSDK) the message it would send, and verifies only that code, once.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers run synchronously on the caller's thread, whereas SMSSDK calls afterEvent on a worker
 * thread; codes are kept in a static in-memory map, not on a server, so they are gone once the
 * process ends.
 */
public class SMSSDK {
  public static final int EVENT_GET_VERIFICATION_CODE = 2, EVENT_SUBMIT_VERIFICATION_CODE = 3, EVENT_GET_VOICE_VERIFICATION = 8;
  public static final int RESULT_COMPLETE = -1, RESULT_ERROR = 0;

  private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
  private static final Map<String, String> codes = new HashMap<>();
  private static final SecureRandom random = new SecureRandom();

  public static void registerEventHandler(EventHandler handler) { handlers.add(handler); }

  public static void unregisterEventHandler(EventHandler handler) { handlers.remove(handler); }

  public static void getVerificationCode(String zone, String phone) { issue(EVENT_GET_VERIFICATION_CODE, "SMS", zone, phone); }

  public static void getVoiceVerifyCode(String zone, String phone) { issue(EVENT_GET_VOICE_VERIFICATION, "voice call", zone, phone); }

  public static void submitVerificationCode(String zone, String phone, String code) {
    boolean ok = code != null && code.equals(codes.get(zone + " " + phone));
    if (ok) codes.remove(zone + " " + phone);
    send(EVENT_SUBMIT_VERIFICATION_CODE, ok ? RESULT_COMPLETE : RESULT_ERROR, ok ? phone : new Throwable("wrong verification code"));
  }

  private static void issue(int event, String channel, String zone, String phone) {
    if (zone == null || phone == null || !zone.matches("\\+?\\d{1,4}") || !phone.matches("\\d{5,15}")) {
      send(event, RESULT_ERROR, new Throwable("invalid phone number"));
      return;
    }
    String code = String.format("%04d", random.nextInt(10000));
    codes.put(zone + " " + phone, code);
    Log.i("SMSSDK", channel + " to " + zone + " " + phone + ": verification code " + code);
    send(event, RESULT_COMPLETE, false);
  }

  private static void send(int event, int result, Object data) {
    for (EventHandler h : handlers) h.afterEvent(event, result, data);
  }
}
