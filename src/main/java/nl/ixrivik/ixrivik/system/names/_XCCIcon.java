/*
 * XCCIcon's entity name plus keys for its image, format, size, type, preload and identity
 * properties.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _XCCIcon extends _Entity {
  String _name = "XCCIcon";
  String Oid = "oid";
  String Obj_type = "obj_type";
  String Format = "format";
  String Image = "image";
  String Preload = "preload";
  String Size = "size";
  String Type = "type";
}
