/*
 * Contract for turning a movers feed into Mover objects from three inputs.
 */
package com.obrora.mymove.mymovetab.TopUSMoversParser;

import java.util.List;

import org.xml.sax.InputSource;

public interface Parser {
    List<Mover> parse(String url);
    List<Mover> parse(InputSource source);
    List<Mover> parse();
}
