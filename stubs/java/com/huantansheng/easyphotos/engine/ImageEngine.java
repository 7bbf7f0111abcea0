// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's intents.
package com.huantansheng.easyphotos.engine;

/**
 * The image loader an album is given. The album here is the platform's own chooser, which draws
 * its own thumbnails, so it asks nothing of the loader.
 */
public interface ImageEngine {
}
