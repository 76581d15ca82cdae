// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an object that carries data attachments.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> type);

    default <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
}
