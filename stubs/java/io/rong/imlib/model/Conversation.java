// Stand-in for io.rong.imlib.model.Conversation (RongCloud IM): the conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
