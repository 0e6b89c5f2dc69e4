package ultra.warptert.utilities;

import java.util.Random;

public class RandomLibrary
{
    /**
     * @return a whole number from min to max, both included, drawn from rand
     */
    public static int Intervall(Random rand, int min, int max)
    {
        // For example, min 2 and max 5 give 2 + nextInt(4), so 2 to 5. A max below min throws.
        return min + rand.nextInt(max - min + 1);
    }
}
