// Stand-in for the JiGuang junion content SDK (not served): random numbers.
package cn.jiguang.junion.common.util;

import java.util.Random;

public class RandomHelper {
    private static final Random RANDOM = new Random();

    /** A number from 0 (inclusive) to bound (exclusive). */
    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
