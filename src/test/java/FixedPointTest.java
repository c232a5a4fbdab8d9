/*
 * Checks three things: Trig's rounding of whole-degree sine and cosine to fixed point, Mat4
 * rotations applied through Vec4.transform, and Vec4's perspective projection.
 */
import org.junit.Test;

import static org.junit.Assert.*;

/** Trig, Mat4 and Vec4: fixed-point sine and cosine, rotation and projection, 0x4000 being 1.0. */
public class FixedPointTest
{
    @Test
    public void sineAndCosineOfWholeDegrees()
    {
        assertEquals(0, Trig.sin(0));
        assertEquals(0x4000, Trig.sin(90));
        assertEquals(0x2000, Trig.sin(30));
        // -0.08716 * 16384 = -1427.98; adding 0.5 and flooring gives -1428.
        assertEquals(-1428, Trig.sin(-5));
        // -0.34202 * 16384 = -5603.7; floor(-5603.2) is -5604.
        assertEquals(-5604, Trig.sin(200));
        assertEquals(0x4000, Trig.cos(0));
        assertEquals(0x2000, Trig.cos(60));
        assertEquals(-0x4000, Trig.cos(180));
    }

    @Test
    public void rotatesAboutXAndY()
    {
        Mat4 m = new Mat4();
        m.rotateX(90);
        Vec4 v = new Vec4(7, 100, 0);
        v.transform(m);
        // A 90-degree turn about X takes y=100 to z=100, leaves x=7 alone and keeps w at 1.
        assertArrayEquals(new int[] {7, 0, 100, 1}, v.coords);
        m.rotateY(90);
        v.set(100, 7, 0);
        v.transform(m);
        assertArrayEquals(new int[] {0, 7, -100, 1}, v.coords);
    }

    @Test
    public void projectsAroundTheViewCentre()
    {
        Vec4 v = new Vec4(40, 20, 60);
        v.translate(10, 0, 40);
        v.project(250);
        // Translated, the point is (50, 20, 100), which projects to x = 120 + 50*250/100 = 245.
        // Screen y = 160 - 20*250/100 = 110, so y grows downward from the centre (120, 160).
        assertEquals(120 + 50 * 250 / 100, v.coords[0]);
        assertEquals(160 - 20 * 250 / 100, v.coords[1]);
    }
}
