// Stand-in for io.rong.imlib.model.Message (RongCloud IM): one message read from the stub server.
package io.rong.imlib.model;

public class Message {
    private final MessageContent content;
    private final long receivedTime;

    public Message(MessageContent content, long receivedTime) {
        this.content = content;
        this.receivedTime = receivedTime;
    }

    public MessageContent getContent() {
        return content;
    }

    /** Milliseconds since the epoch. */
    public long getReceivedTime() {
        return receivedTime;
    }
}
