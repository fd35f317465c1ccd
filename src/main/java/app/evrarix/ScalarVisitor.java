/*
 * Receives the JSON format type of a scalar such as a boolean.
 */
package app.evrarix;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatTypes;

public interface ScalarVisitor extends SchemaVisitor {
   void visitScalar(JsonFormatTypes type);
}
