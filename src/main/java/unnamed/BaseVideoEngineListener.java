/*
 * Abstract class that joins two engine listener interfaces for subclasses to implement.
 */
package unnamed;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

abstract class BaseVideoEngineListener implements VideoEngineListener, SARChangeListener {

}
