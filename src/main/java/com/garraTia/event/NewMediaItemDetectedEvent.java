/*
 * An empty marker event: its subscriber rereads the shared media map.
 */
package com.garraTia.event;

public class NewMediaItemDetectedEvent {
    public NewMediaItemDetectedEvent() {}
}
