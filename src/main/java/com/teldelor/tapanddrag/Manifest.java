/*
 * Exposes one permission name string as a constant through the nested Manifest.permission class.
 */
package com.teldelor.tapanddrag;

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
