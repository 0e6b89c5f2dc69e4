package ultra.warptert.utilities;

public class TrigLookupTable
{
    // sin of each whole degree 0..359, scaled by 100000
    private static final int[] SINUS = new int[360];

    static
    {
        for (int degree = 0; degree < 360; degree++)
        {
            // For example, degree 30 gives round(0.5 * 100000) = 50000.
            SINUS[degree] = (int) Math.round(Math.sin(Math.toRadians(degree)) * 100000);
        }
    }

    /**
     * @param degree a whole, non-negative number of degrees, which may lie past 360
     * @return the sine of the angle, scaled by 100000
     */
    public static int getSinus(int degree)
    {
        // 450 reads slot 90. A negative degree leaves a negative remainder and throws.
        return SINUS[degree % 360];
    }
}
