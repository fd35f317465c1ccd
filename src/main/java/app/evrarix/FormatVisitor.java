/*
 * A visitor for a JSON format walk. Each callback receives a Jackson JavaType and returns a
 * sub-visitor for that kind, or null. BaseFormatVisitor stores the m_2 schema and returns null for
 * every kind except objects, which subclasses must implement.
 */
package app.evrarix;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.m_2;

public interface FormatVisitor extends SchemaVisitor {
   ArrayVisitor visitArray(JavaType type);

   PropertyVisitor visitObject(JavaType type);

   MapVisitor visitMap(JavaType type);

   EnumVisitor visitEnum(JavaType type);

   NumberVisitor visitNumber(JavaType type);

   StringVisitor visitString(JavaType type);

   ScalarVisitor visitBoolean(JavaType type);

   NullVisitor visitNull(JavaType type);

   BinaryVisitor visitBinary(JavaType type);

   /**
    * Abstract because visitObject has no body here. The schema can be swapped after construction
    * through setSchema.
    */
   abstract class BaseFormatVisitor implements FormatVisitor {
      protected m_2 schema;

      public BaseFormatVisitor(m_2 schema) {
         this.schema = schema;
      }

      public m_2 getSchema() {
         return this.schema;
      }

      public void setSchema(m_2 schema) {
         this.schema = schema;
      }

      public ArrayVisitor visitArray(JavaType type) {
         return null;
      }

      public ScalarVisitor visitBoolean(JavaType type) {
         return null;
      }

      public BinaryVisitor visitBinary(JavaType type) {
         return null;
      }

      public EnumVisitor visitEnum(JavaType type) {
         return null;
      }

      public MapVisitor visitMap(JavaType type) {
         return null;
      }

      public NumberVisitor visitNumber(JavaType type) {
         return null;
      }

      public NullVisitor visitNull(JavaType type) {
         return null;
      }

      public StringVisitor visitString(JavaType type) {
         return null;
      }
   }
}
