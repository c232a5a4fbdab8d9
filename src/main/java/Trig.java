/**
 * Whole-degree sine and cosine in the fixed point Mat4 uses, where 0x4000 is 1.0.
 */
public final class Trig
{
    public static int sin(int angle){
        return (int)Math.floor(Math.sin(Math.toRadians(angle))*0x4000+0.5);
    }

    public static int cos(int angle){
        return (int)Math.floor(Math.cos(Math.toRadians(angle))*0x4000+0.5);
    }
}
