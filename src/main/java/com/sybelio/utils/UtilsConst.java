/*
 * Shared string constants: a message for a null context and a placeholder for unavailable values.
 */
package com.sybelio.utils;

/**
 * Definition of utilities constants.
 */
public class UtilsConst
{
	public static final String EXCEPTION_CONTEXT_NULL = "Shit!!! Context is NULL!!!";
	public static final String NOT_AVAILABLE = "N/A";
}
