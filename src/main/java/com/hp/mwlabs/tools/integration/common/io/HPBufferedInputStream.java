package com.hp.mwlabs.tools.integration.common.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffered stream over the output of a launched tool.
 */
public class HPBufferedInputStream extends BufferedInputStream
{
	public HPBufferedInputStream(InputStream in)
	{
		super(in);
	}
}
