// Stand-in for GSYRickText textutillib (not served here): a topic shown as #name# in rich text.
package com.shuyu.textutillib.model;

public class TopicModel {
    private final String topicName;
    private final String topicId;

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }
}
