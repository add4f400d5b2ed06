/*
 * Wraps its own java.util.Random, so each instance draws from its own sequence.
 */
package org.shodor.math11;

import java.util.Random;

/**
 * Random integers. Each new Randomnyu starts its own sequence.
 */
public class Randomnyu {

   private Random rand = new Random();

   //returns an int uniform in 0..n-1; randint(4) gives 0..3
   public int randint(int n) {
       // Random.nextInt throws IllegalArgumentException when n is not positive.
       return rand.nextInt(n);
   }
}//end class
