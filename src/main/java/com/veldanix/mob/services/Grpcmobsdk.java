/*
 * Builds the protobuf file descriptor for four message types, plus the per-message descriptors and
 * field accessor tables that reflection-based message classes look up. A static initializer parses
 * serialized descriptor data against the descriptor of the imported empty.proto. It then takes
 * each message type by index and pairs it with its field names. All of this state is static and
 * set once when the class loads, so the first use of getDescriptor or any field runs that
 * initialization.
 */
package com.veldanix.mob.services;

import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Grpcmobsdk {
  private Grpcmobsdk() {}
  /**
   * Empty because no extensions are registered here; the full-registry overload ends up here too.
   */
  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }

  /**
   * The cast selects the Lite overload; without it this call would resolve to this same method and
   * recurse without end.
   */
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    registerAllExtensions(
            (ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor table pair below is filled by index from the file descriptor's
   * message list, starting at 0 here.
   */
  static final Descriptors.Descriptor
    internal_static_com_veldanix_grpc_services_ResultMessage_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_veldanix_grpc_services_ResultMessage_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_com_veldanix_grpc_services_StringResultMessage_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_veldanix_grpc_services_StringResultMessage_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_com_veldanix_grpc_services_LoginRequestMessage_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_veldanix_grpc_services_LoginRequestMessage_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_com_veldanix_grpc_services_LoginGrantedMessage_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_veldanix_grpc_services_LoginGrantedMessage_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only in the static block below; getDescriptor is first called there after this
   * assignment.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split across concatenated literals; they are parsed as one value
    // and must stay byte-exact.
    String[] descriptorData = {
      "\n\020grpcmobsdk.proto\022\025com.ktm.grpc_service" +
      "s\032\033google/protobuf/empty.proto\"-\n\rResult" +
      "Message\022\014\n\004code\030\001 \001(\t\022\016\n\006reason\030\002 \001(\t\"]\n" +
      "\023StringResultMessage\0224\n\006result\030\001 \001(\0132$." +
      "com.veldanix.grpc_services.ResultMessage\022\020\n\010m" +
      "yString\030\002 \001(\t\"\'\n\023LoginRequestMessage\022\020\n\010" +
      "password\030\001 \001(\t\"o\n\023LoginGrantedMessage\0224\n" +
      "\006result\030\001 \001(\0132$.com.veldanix.grpc_services.Re" +
      "sultMessage\022\025\n\raccessGranted\030\002 \001(\010\022\013\n\003vin" +
      "\030\003 \001(\tB\030\n\024com.ktm.mob.servicesP\001b\006proto3"
    };
    // The dependency array lists the imported file's descriptor, EmptyProto here, so cross-file
    // type references can resolve.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
        });    internal_static_com_veldanix_grpc_services_ResultMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Field names must follow the field order in the descriptor, since the table derives accessor
    // names from them, e.g. "Code" gives getCode.
    internal_static_com_veldanix_grpc_services_ResultMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_veldanix_grpc_services_ResultMessage_descriptor,
        new String[] { "Code", "Reason", });
    // Index 1 is the second message type, so the order in the serialized data must match.
    internal_static_com_veldanix_grpc_services_StringResultMessage_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_com_veldanix_grpc_services_StringResultMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_veldanix_grpc_services_StringResultMessage_descriptor,
        new String[] { "Result", "MyString", });
    internal_static_com_veldanix_grpc_services_LoginRequestMessage_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_com_veldanix_grpc_services_LoginRequestMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_veldanix_grpc_services_LoginRequestMessage_descriptor,
        new String[] { "Password", });
    internal_static_com_veldanix_grpc_services_LoginGrantedMessage_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_com_veldanix_grpc_services_LoginGrantedMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_veldanix_grpc_services_LoginGrantedMessage_descriptor,
        new String[] { "Result", "AccessGranted", "Vin", });
    // The result is unused; the call only ensures EmptyProto is initialized.
    com.google.protobuf.EmptyProto.getDescriptor();
  }
}
