// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: marks a message provider with the message type it draws and how its row is laid out.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** The row is centred, like a system notice. */
    boolean centerInHorizontal() default false;

    boolean showPortrait() default true;

    boolean showProgress() default true;

    /** The conversation-list summary starts with the sender's name. */
    boolean showSummaryWithName() default true;
}
