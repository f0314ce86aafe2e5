/*
 * Chainable printer: each print overload writes its argument on its own line to standard output
 * and returns the same Dump, so calls can be strung together.
 */
package dev.dornevan.persist.stacktrace;

public class Dump {

    public Dump print(Object o){
        System.out.println(o);
        return this;
    }

    public Dump print(String s){
        System.out.println(s);
        return this;
    }

    public Dump print(int n){
        System.out.println(n);
        return this;
    }

    public Dump print(float n){
        System.out.println(n);
        return this;
    }

    public Dump print(double n){
        System.out.println(n);
        return this;
    }

    public Dump print(boolean b){
        System.out.println(b);
        return this;
    }

    /**
     * The byte widens to println(int), so 65 prints as "65", not as a character.
     */
    public Dump print(byte b){
        System.out.println(b);
        return this;
    }
}
