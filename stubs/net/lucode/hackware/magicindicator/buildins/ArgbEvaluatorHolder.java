package net.lucode.hackware.magicindicator.buildins;

/**
 * Small replacement for MagicIndicator's colour blend: the colour at fraction 0..1 between two
 * ARGB colours, channel by channel.
 */
public final class ArgbEvaluatorHolder {

    public static int eval(float fraction, int startValue, int endValue) {
        int a = blend(fraction, startValue >>> 24, endValue >>> 24);
        int r = blend(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        int g = blend(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        int b = blend(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
