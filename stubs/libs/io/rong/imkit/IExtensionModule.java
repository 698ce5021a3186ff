// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: a module of the conversation screen's input bar. The stand-in's input bar is a text box
// and a send button with no plugin panel, so a module adds nothing to it.
package io.rong.imkit;

public interface IExtensionModule {
}
