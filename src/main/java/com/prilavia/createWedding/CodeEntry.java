/*
 * Pairs a code with its UTF-16 text; CodeInfoCache.loadData fills these from section type 1 or 2.
 */
package com.prilavia.createWedding;

public final class CodeEntry
{
    
    public int code;
    
    public String text;
    final CodeInfoCache owner;
    
    public CodeEntry(CodeInfoCache codeInfoCache)
    {
        this.owner = codeInfoCache;
    }
}
