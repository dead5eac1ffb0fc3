// Stand-in for MobPush's MobPushCustomMessage (not served): a message without notification (none is sent here).
package com.mob.pushsdk;

public class MobPushCustomMessage { }
