/*
 * Launches an external command through the Windows shell and prints Error if starting it throws
 * IOException.
 */
package com.hp.mwlabs.tools.integration.webgain;

import java.io.IOException;

public class Test
{
	public static void main(String[] args)
	{
		try{
			Runtime.getRuntime().exec("cmd /c c:\\hpmw\\hpas\\bin\\hpasw.exe -port 20000 -group hpas \n");
		}catch(IOException ioe){
			System.out.println("Error");
		}
	}
}
