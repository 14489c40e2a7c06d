/*
 * Mutable holder for the Context used by address search. The field is public and can be
 * reassigned.
 */
package com.prilavia.createWedding;

import android.content.Context;

public final class AddressSearchContextHolder
{
    
    public Context context;
    
    public AddressSearchContextHolder(Context context)
    {
        this.context = context;
    }
}
