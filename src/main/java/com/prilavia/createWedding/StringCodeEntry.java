/*
 * Text keyed by a code stored as a decimal string; CodeInfoCache.loadData fills these from section
 * type 5.
 */
package com.prilavia.createWedding;

public final class StringCodeEntry
{
    
    public String key;
    public String text;
    final CodeInfoCache owner;
    
    public StringCodeEntry(CodeInfoCache codeInfoCache)
    {
        this.owner = codeInfoCache;
    }
}
