package com.solririx.utils.random;

import java.security.SecureRandom;

/**
 * Static helpers that build a new SecureRandom on every call, so no generator state is shared
 * between calls.
 */
public class IntRandom {

    /**
     * 获得[min,max)范围内的随机数，范围无效时返回任意随机数
     * @param min int
     * @param max int
     * @return int
     */
    public static int getRandom(int min,int max) {
        // For example, min=3 and max=7 give gap=4, so the result is 3 plus a value from 0 to 3.
        // gap is a long, so a range wider than Integer.MAX_VALUE does not overflow.
        long gap=(long)max-min;
        SecureRandom sr=new SecureRandom();
        // An empty or reversed range, such as max equal to min, returns an unbounded int instead
        // of throwing.
        if(gap<1) return sr.nextInt();
        return (int)(min+Math.floorMod(sr.nextLong(), gap));
    }

    /**
     * 获得随机数
     * @return int
     */
    public static int getRandom() {
        SecureRandom sr=new SecureRandom();
        return sr.nextInt();
    }

    /**
     * 获得随机数
     * @return long
     */
    public static long getLongRandom() {
        SecureRandom sr=new SecureRandom();
        return sr.nextLong();
    }

    /**
     * 获得[min,max)范围内的随机数，范围无效时返回任意随机数
     * @param min long
     * @param max long
     * @return long
     */
    public static long getLongRandom(long min,long max) {
        // For example, min=10 and max=20 give gap=10.
        long gap=max-min;
        SecureRandom sr=new SecureRandom();
        if(max<=min) return sr.nextLong();
        // A range wider than Long.MAX_VALUE overflows gap; more than half of all longs lie in it,
        // so drawing until one does ends soon.
        if(gap<1) {
            long value;
            do value=sr.nextLong(); while(value<min||value>=max);
            return value;
        }
        // floorMod keeps the offset in 0 to gap-1 even when nextLong is negative, so the result
        // stays in [min, max).
        return min+Math.floorMod(sr.nextLong(), gap);
    }

    /**
     * Prints the int and long bounds only; it does not exercise the random methods.
     */
    public static void main(String[] args) {
        int imax=Integer.MAX_VALUE;
        int imin=Integer.MIN_VALUE;
        long lmax=Long.MAX_VALUE;
        long lmin=Long.MIN_VALUE;

        System.out.println("imax="+imax);
        System.out.println("imin="+imin);
        System.out.println("lmax="+lmax);
        System.out.println("lmin="+lmin);
    }
}
/* output

imax=2147483647
imin=-2147483648
lmax=9223372036854775807
lmin=-9223372036854775808

*/
