// Stand-in for Audience Network: an ad unit.
package com.facebook.ads;

public interface Ad {
}
