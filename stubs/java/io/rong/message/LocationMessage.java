// Stand-in for io.rong.message.LocationMessage (RongCloud IM): a shared place. The stub server
// carries text only, so none arrives; the type is here for the screens' instanceof tests.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private final String poi;

    public LocationMessage(String poi) {
        this.poi = poi;
    }

    /** The place name. */
    public String getPoi() {
        return poi;
    }
}
