package com.solririx.utils.random;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Eager singleton. The random source is created lazily and can be replaced.
 */
public final class UUIDGenerator {
    public static final int DEF_LEN = 16; //default 16 bytes
    private final static UUIDGenerator sSingleton = new UUIDGenerator();

    private Random mRnd = null;

    private UUIDGenerator() {
      super();
    }

    /**
     * Access to the sole instance of this class.
     */
    public static UUIDGenerator getInstance() {
      return sSingleton;
    }

    public Random getRandomNumberGenerator() {
      // The first call creates the SecureRandom. It has no synchronization, so concurrent first
      // calls may each create one.
      if (mRnd == null) {
        mRnd = new SecureRandom();
      }
      return mRnd;
    }

    /**
     * Passing null makes the next getRandomNumberGenerator call create a new SecureRandom.
     */
    public void setRandomNumberGenerator(Random r) {
      mRnd = r;
    }

    /**
     * Generates a random-based UUID of the given byte length
     */
    public UUID generateRandomBasedUUID(int len) {
      // Zero or negative lengths fall back to 16 bytes.
      if (len < 1) {
        len = DEF_LEN;
      }
      return generateRandomBasedUUID(getRandomNumberGenerator(),len);
    }

    /**
     * Generates a random-based UUID of the default byte length
     */
    public UUID generateRandomBasedUUID() {

      return generateRandomBasedUUID(getRandomNumberGenerator(),DEF_LEN);
    }

    /**
     * No length check here: a negative len throws when the array is allocated, and 0 gives a UUID
     * whose toString is null.
     */
    public UUID generateRandomBasedUUID(Random randomGenerator,int len) {
       byte[] rnd = new byte[len];
       randomGenerator.nextBytes(rnd);
       return new UUID(rnd);
    }

    public static void main(String[] args) {
        UUIDGenerator g = UUIDGenerator.getInstance();
        System.out.println(g.generateRandomBasedUUID(64).toString());
    }

}
