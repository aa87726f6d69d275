/*
 * Declares the same permission string as the tapanddrag Manifest, reachable through this package's
 * Manifest.permission.
 */
package com.teldelor.unitynotifications;

/**
 * Manifest permission constants.
 */
public final class Manifest
{
	public final static class permission
	{
		public static final String C2D_MESSAGE = "com.teldelor.tapanddrag.permission.C2D_MESSAGE";
	}
}
