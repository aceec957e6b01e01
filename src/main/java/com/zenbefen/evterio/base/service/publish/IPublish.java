/*
 * Declares a publish job started with PublishInfo that can be cancelled and queried for its state
 * and type, reporting through a ProgressListener.
 */
package com.zenbefen.evterio.base.service.publish;

import com.zenbefen.evterio.base.model.PublishInfo;

public interface IPublish {
    void startPublish(PublishInfo info);
    void cancelPublish();
    boolean isPublishing();
    void setProgressListener(ProgressListener listener);
    PublishInfo.PublishType getPublishType();
}
