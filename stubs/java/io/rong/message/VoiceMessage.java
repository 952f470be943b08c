// Stand-in for io.rong.message.VoiceMessage (RongCloud IM): a voice message body. The stub server
// carries text only, so none arrives; the type is here for the screens' instanceof tests.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
