package com.prilavia.createWedding;

import android.content.Context;

/**
 * Holds a Context. SearchResultListener keeps one, but its callbacks never read it.
 */
public final class ContextHolder2
{
    
    public Context context;
    
    public ContextHolder2(Context context)
    {
        this.context = context;
    }
}
