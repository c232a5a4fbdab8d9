/*
 * AudioSystem lists this provider's one mixer and plays on it. Every object it hands out is a
 * dynamic proxy made by line. The mixer reports support for Clip lines only and gives out a new
 * Clip proxy each time one is asked for. Each Clip's start adds one to the static counter that
 * OptionsTest compares before and after. Methods the switch does not name return the zero-like
 * default from nothing.
 */
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A sound device for the tests, which run where the machine may have none: one mixer whose clips
 * count how often they are started. Registered in META-INF/services.
 */
public class SoundDevice extends MixerProvider
{
    /**
     * Counts every clip start in this JVM; tests compare the count before and after, not an
     * absolute value.
     */
    static int starts;
    /**
     * An anonymous subclass, because Mixer.Info's constructor is protected.
     */
    static final Mixer.Info INFO = new Mixer.Info("test", "tests", "counts clip starts", "1") {};

    public Mixer.Info[] getMixerInfo()
    {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info)
    {
        // The requested info is not checked, and each call returns a new proxy.
        return (Mixer) line(Mixer.class);
    }

    static Object line(Class<?> type)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName())
            {
                // Any line class other than Clip is reported as unsupported.
                case "isLineSupported": return ((Line.Info) args[0]).getLineClass() == Clip.class;
                case "getMaxLines": return AudioSystem.NOT_SPECIFIED;
                case "getMixerInfo": return INFO;
                case "getLine": return line(Clip.class);
                case "start": starts++; return null;
                // Identity equals and hashCode make each proxy a distinct object in collections
                // and comparisons.
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "test " + type.getSimpleName();
                default: return nothing(method);
            }
        });
    }

    static Object nothing(Method method)
    {
        // Arrays come back empty, and boolean, int, long and float come back as zero or false.
        // Void and object return types get null.
        Class<?> t = method.getReturnType();
        if (t.isArray()) return Array.newInstance(t.getComponentType(), 0);
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        return null;
    }
}
