// Stand-in for GSYRickText textutillib (not served here): a TextView that shows each given topic's #name# in the link colour.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.shuyu.textutillib.model.TopicModel;

import java.util.List;

/**
 * Colours every occurrence of each topic's #name# with the link colour; unlike the library's topic
 * spans, these spans take no clicks.
 */
public class RichTextView extends AppCompatTextView {
    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichTextTopic(String text, List<TopicModel> topicList) {
        SpannableString rich = new SpannableString(text);
        for (TopicModel topic : topicList) {
            String mark = "#" + topic.getTopicName() + "#";
            for (int at = text.indexOf(mark); at >= 0; at = text.indexOf(mark, at + mark.length())) {
                rich.setSpan(new ForegroundColorSpan(getLinkTextColors().getDefaultColor()),
                        at, at + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(rich);
    }
}
