/*
 * Region record filled by CodeInfoCache.loadData from section type 4. parentCode holds the
 * parent's code as a decimal string.
 */
package com.prilavia.createWedding;

public final class CityEntry
{
    
    public int code;
    public String name;
    public String value;
    public String parentCode;
    final CodeInfoCache owner;
    
    public CityEntry(CodeInfoCache codeInfoCache)
    {
        this.owner = codeInfoCache;
    }
}
