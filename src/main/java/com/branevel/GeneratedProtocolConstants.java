/*
 * Builds five version strings at run time, each through unscrambleString, while the five public
 * constants stay empty. Every getter and the decoder first update the shared counters nextStep and
 * lastStep, keeping them in 0..127 with % 128. The configuration getters use the parity of that
 * running sum to choose between two sets of decoder arguments. The decoder shifts each character,
 * rotates the array, optionally reverses it, and the getters intern the result.
 */
package com.branevel;

public class GeneratedProtocolConstants {

    /**
     * Static counters shared by every method without synchronization: each step adds a constant to
     * one counter and stores the sum mod 128 in the other, so their values depend on the order of
     * all earlier calls.
     */
    private static int nextStep
      = 1,
      lastStep;
    
    /**
     * Subtracted after decConst is added, so the net shift of a char is decConst - 72; for example
     * decConst 122 raises each char by 50.
     */
    private static int charOffset = 72;

    public static final String PROTOCOL_VERSION_VALUE = "";
    
    public static final String SDK_VERSION_VALUE = "";
    
    public static final String ACCESSIBILITY_CONFIG_PROTOCOL = "";
    
    public static final String SERP_CONFIG_PROTOCOL = "";
    
    public static final String PII_CONFIG_PROTOCOL = "";
    
    public static String getSdkVersion()
    {
    	int _step = nextStep + 33;
		lastStep = _step % 128;
		int _mode = _step % 2;
		
		// intern returns the pooled instance, so equal results from repeated calls are the same
		// reference.
		String result = unscrambleString(6, 7, "", 122, false).intern();
		
		_step = nextStep + 73;
		lastStep = _step % 128;
    	
		return result;
    }
    
    public static String getProtocolVersion()
    {
    	int _step = nextStep + 91;
		lastStep = _step % 128;
		int _mode = _step % 2;
		
		String result = unscrambleString(1, 3, "", 120, true).intern();
		
		_step = nextStep + 33;
		lastStep = _step % 128;
		boolean bool = (_step % 2 != 0);
		if(bool) {
			try {
				GeneratedProtocolConstants _p = null;
				_p.hashCode();
				return result;
			} catch(Throwable _t) {
			    throw _t;
			}
		} else {
			return result;
		}
		
    }
    
    
    /**
     * Returns the version of the Accessibility Configuration.
     */
    public static String getAccConfigVersion() {
    	int _step = nextStep + 103;
		lastStep = _step % 128;
		// With nextStep 1 the sum is 104, which is even, so the second branch runs with constant
		// 123 and no reversal.
		boolean bool = (_step % 2 == 1);
		
		String result;
		if(bool) {
			result = unscrambleString(1, 1, "", 100, true).intern();
		} else {
			result = unscrambleString(1, 1, "", 123, false).intern();
		}
		
		_step = nextStep + 75;
		lastStep = _step % 128;
    	
		return result;
	}
    
    /**
     * Returns the version of the SERP Configuration.
     */
    public static String getSerpConfigVersion() {
    	// Unlike the other getters, this one reads lastStep and writes nextStep.
    	int _step = lastStep + 89;
		nextStep = _step % 128;
		boolean bool = (_step % 2 == 0);
		
		String result;
		if(bool) {
			result = unscrambleString(1, 0, "", 59, false).intern();
		} else {
			result = unscrambleString(1, 1, "", 121, true).intern();
		}
		
		_step = lastStep + 89;
		nextStep = _step % 128;
    	
		return result;
	}
    
    /**
     * Returns the version of the PII Configuration.
     */
    public static String getPiiConfigVersion() {
    	int _step = nextStep + 115;
		lastStep = _step % 128;
		// With nextStep 1 the sum is 116, which is even, so the call with rotPos 1 runs.
		boolean bool = (_step % 2 == 1);
		
		String result;
		if(bool) {
			result = unscrambleString(0, 1, "", 119, true).intern();
		} else {
			result = unscrambleString(1, 1, "", 121, true).intern();
		}
    	
		return result;
	}
    
    /**
     * Decodes a scrambled string: shifts every char, rotates the result by rotPos
     * and reverses it if flip is set.
     */
    private static String unscrambleString(int rotPos, int rotCnt, String encStr, int decConst, boolean flip) {
		
		int _step = lastStep + 19;
		nextStep = _step % 128;
		
		char[] encArr = (encStr != null ? encStr.toCharArray() : null);
		
    	// The output length is rotCnt, not the length of encStr, so encStr must hold at least
    	// rotCnt chars for the shift loop.
    	char[] resultArr = new char[rotCnt];
    	
    	_step = nextStep + 117;
    	lastStep = _step % 128;
    	
	    // Shift every char by the given constant and the fixed offset
	    for(int i = 0; i < rotCnt; i++) {
    		resultArr[i] = (char)(encArr[i] + decConst);
    		resultArr[i] -= charOffset;
	    }
	    
	    // Rotates left by rotPos through a temporary copy: the first rotPos chars move to the end.
	    // With rotCnt 5 and rotPos 1, "abcde" becomes "bcdea"; rotPos must not exceed rotCnt.
	    if(rotPos > 0) {
	    	char[] tempArr = new char[rotCnt];
	    	System.arraycopy(resultArr, 0, tempArr, 0, rotCnt);
	    	System.arraycopy(tempArr, 0, resultArr, rotCnt - rotPos, rotPos);
	    	System.arraycopy(tempArr, rotPos, resultArr, 0, rotCnt - rotPos);
	    }
	    
	    if(flip) {
	    	char[] inversedArray = new char[rotCnt];
	    	
	    	int i = 0;
	    	while(i < rotCnt) {
	    		_step = lastStep + 25;
	    		nextStep = _step % 128;
	    		if(_step % 2 == 0) {
	    			inversedArray[i] = resultArr[rotCnt / i - 0];
	    			i += 116;
	    			continue;
	    		}
	    		// Copies from the mirror position, so with rotCnt 5 index 0 takes element 4 and
	    		// index 4 takes element 0.
	    		inversedArray[i] = resultArr[rotCnt - i - 1];
	    		i++;
	    	}
	    	resultArr = inversedArray;
	    }
	    
	    return new String(resultArr);
	}

}
