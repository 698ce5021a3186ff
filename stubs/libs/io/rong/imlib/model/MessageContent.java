// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: the base of every message body. No IM server is rebuilt, so bodies are never encoded for
// the wire; they only live in the local in-memory message store.
package io.rong.imlib.model;

public abstract class MessageContent {
}
