package com.lorrevel.enote.entity;

/**
 * @Description:分组
 */
public class NoteGroup extends Note {


    /**
     * The serialization runtime associates with each serializable class a version number
     * called a serial version UID,
     * This is recorded in the {@link Serializable} object stream as a signed, 64-bit hash of the class name,
     * as well as hashes of element of its class
     * if the {@link Serializable} class doesn't declare and serial version UID, however,
     * the serialization runtime will calculate a default serial version UID hash for the implementation class, based
     * on various aspects of the class technically, but its possible for {@link Serializable} object that do not declare
     * a serial version UID to be compressed with one another, in this case, load class will fail with a
     * {@link java.io.InvalidClassException}.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Builds a list entry that holds only a name and an item type; it has no noteId and no JSON
     * payload.
     */
    public NoteGroup(String name, int itemType) {
        setName(name);
        setItemType(itemType);
    }
}
