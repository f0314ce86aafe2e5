package dev.dornevan.persist.stacktrace;

public class Dump {

    public Dump print(Object o){
        return this;
    }

    public Dump print(String s){
        return this;
    }

    public Dump print(int n){
        return this;
    }

    public Dump print(float n){
        return this;
    }

    public Dump print(double n){
        return this;
    }

    public Dump print(boolean b){
        return this;
    }

    public Dump print(byte b){
        return this;
    }
}
