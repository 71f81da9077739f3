/*
 * Stores an EJBInfo for each bean as "<bean>.ser" in the directory that holds the VisualProject's
 * file, using Java object serialization. findEJBInfo reads the file and saveEJBInfo writes it. The
 * single-bean synchronizeEJBInfo writes only when no file is found. The array overload deletes
 * every .ser file in that directory that belongs to none of the listed beans.
 */
package com.hp.mwlabs.tools.integration.webgain.util;

import com.symantec.itools.vcafe.openapi.VisualProject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

/**
 * utility class to add extra information to an ejb.
 * The information is serialized to a &lt;bean&gt;.ser file in the
 * project directory.
 *
 */
public class EJBStorageUtil {
    
    private static Set m_serializedEJBs;
    
    /**
     * Get table name/sql query mappings for an EJB
     */
    public static EJBInfo findEJBInfo (String beanName, VisualProject vp) throws IOException{
        //the .ser file must carry the correct ejb name.
        EJBInfo info = null;
        
        //get project directory name
        File projectFile = vp.getFile ();
        File projectDir = new File (projectFile.getParent ());
        if (projectDir == null){
            return new EJBInfo (); //no info.
        }
        String projectPath = projectDir.getAbsolutePath ();
        // Adds a trailing separator so the bean file name can be appended directly.
        if (!projectPath.endsWith (File.separator))
            projectPath = projectPath + File.separator;
        
        String []files = projectDir.list ();
        // File.list returns null when the path isn't a readable directory; this gives an empty
        // EJBInfo rather than null.
        if (files == null)
            return new EJBInfo (); //empty project.
        // Falling out of the loop returns null, which synchronizeEJBInfo takes to mean nothing is
        // stored.
        for (int i = 0; i < files.length; i ++){
            if (files [i].equals (beanName + ".ser")){
                //found.
                File serFile = new File (projectPath + beanName + ".ser");
                FileInputStream fin = new FileInputStream (serFile);
                Object obj = null;
                try{
                    obj = new ObjectInputStream (fin).readObject ();
                }catch (ClassNotFoundException e){ //bad serialization file.
                    // A class that can't be loaded is reported as an IOException with the same
                    // message; the finally closes the stream in both cases.
                    throw new IOException (e.getMessage ());
                }finally{
                    fin.close ();
                }
                // A file holding some other type fails here with ClassCastException.
                info = (EJBInfo)obj; 
                break;
            }
        }
        return info;
    }
    
    public static void saveEJBInfo (String beanName, VisualProject vp, EJBInfo info) throws IOException{
        //get project directory name
        File projectFile = vp.getFile ();
        File projectDir = new File (projectFile.getParent ());
        if (projectDir == null){
            System.out.println ("Unable to serialize EJB info") ;
            return; //no info.
        }
        String projectPath = projectDir.getAbsolutePath ();
        if (!projectPath.endsWith (File.separator))
            projectPath = projectPath + File.separator;
        File serFile = new File (projectPath + beanName + ".ser");
        // FileOutputStream truncates, so an existing file for the bean is replaced.
        ObjectOutputStream out  = new ObjectOutputStream (new FileOutputStream (serFile));
        try {
            out.writeObject (info);
        } finally {
            out.close ();
        }
    }
    
    public static void synchronizeEJBInfo (String beanName, VisualProject vp, EJBInfo info) throws IOException{
        if (info == null)
            return; //nothing to store
        // An existing file is kept as it is, not merged. A failed directory listing also returns a
        // non-null EJBInfo, which skips the save.
        EJBInfo existing = findEJBInfo (beanName, vp);
        if (existing == null)
            saveEJBInfo (beanName, vp, info);
    }
    
    public static void synchronizeEJBInfo (String []beans, VisualProject vp) throws IOException{
        File projectFile = vp.getFile ();
        File projectDir = new File (projectFile.getParent ());
        String projectPath = projectDir.getAbsolutePath ();
        if (!projectPath.endsWith (File.separator))
            projectPath = projectPath + File.separator;
        
        String []files = projectDir.list ();
        for (int i = 0; i < files.length; i++){
            boolean found = false;
            // Compares each file name with every bean name plus ".ser".
            for (int b = 0; b < beans.length; b++){
                if (files [i].equals (beans[b] + ".ser")){
                    found = true; break;
                }
            }
            // Only regular files ending in ".ser" are deleted, whoever wrote them; the result of
            // delete is not checked.
            if (!found) { //delete the ser file.
            	File f = new File (projectPath + files [i]);
            	if (f.isFile ()){
                	if (f.getName ().endsWith (".ser"))
                    f.delete ();
            	}
            }
        }
    }
}
