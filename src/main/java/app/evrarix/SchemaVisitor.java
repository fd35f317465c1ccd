/*
 * Shared base of the visitors: read or replace the m_2 schema each one carries.
 */
package app.evrarix;

import com.fasterxml.jackson.databind.m_2;

public interface SchemaVisitor {
   m_2 getSchema();

   void setSchema(m_2 schema);
}
