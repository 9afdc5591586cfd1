/*
 * Holds the Channel enum, five named constants with no behaviour.
 */
package app.bong.firmware;

public final class ShareChannels {

    public enum Channel {
        Call,
        Sms,
        QQ,
        Weixi,
        BongApp
    }

}
