/*
 * Defines a JUnit 3 test case whose test methods currently hold no statements. JUnit runs each one
 * separately through reflection, in no guaranteed order, and the methods share no state.
 */
package com.lanritec.sdk.utils;

import junit.framework.TestCase;

/**
 * Extending TestCase is what lets the runner find every public void method whose name starts with
 * "test". Renaming a method without that prefix drops it from the run.
 */
public class iM3CreditCardHelperTest extends TestCase {

    /**
     * Each method declares throws Exception, so a checked exception added to its body is reported
     * by JUnit as an error and needs no catch.
     */
    public void testIsVisa() throws Exception {

    }

    public void testIsMasterCard() throws Exception {

    }

    public void testIsAmericanExpress() throws Exception {

    }

    public void testIsDiscover() throws Exception {

    }

    public void testIsDinersClub() throws Exception {

    }

    public void testIsJcb1() throws Exception {

    }

    public void testIsJcb2() throws Exception {

    }

    public void testIsMaestro() throws Exception {

    }

    public void testIsNumberValid() throws Exception {

    }

    public void testIsCvnValid() throws Exception {

    }

    public void testGetNumberLengthBasedOnType() throws Exception {

    }

    public void testGetCvnLengthBasedOnType() throws Exception {

    }

    public void testLuhnValidate() throws Exception {

    }

    public void testIsCardExpDateValid() throws Exception {

    }

    public void testIsCardExpDateValid1() throws Exception {

    }

    public void testFormatNumber() throws Exception {

    }

    public void testObfuscateNumber() throws Exception {

    }

    public void testLast4digits() throws Exception {

    }

    public void testGetCardType() throws Exception {

    }
}
