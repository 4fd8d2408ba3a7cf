package com.alnora.etl.client.desktop.common;

import java.util.Iterator;

/**
 *<p>Separador de linhas de comandos.</p> 
 */
public interface ScriptSplitter extends Iterator<String> {
   
   /**
    * Obtém o número da linha corrente no parse do arquivo.
    * @return o número da linha corrente
    */
   public int getLineIndex();

   /**
    * Obtém o número da linha em uma posição específica no parse do arquivo.
    * @return o número da linha informada.
    */
   public int getLineIndex(int position);
   
   /**
    * Responde se a linha corrente está dentro do contexto de um comentário.
    * @return true se a linha corrente estiver dentro do contexto de um
    * comentário, e false, se não.
    */
   public boolean isInsideRemark();

   /**
    * Obtém a posição do separador no único caractere encontrado entre uma
    * declaração e outra.
    * @return a posição do separador.
    */
   public int getPosition();
   
}
